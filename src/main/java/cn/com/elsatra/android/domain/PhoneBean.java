/*
 * Holds a single service phone string, read and written through a plain getter and setter.
 */
package cn.com.elsatra.android.domain;

public class PhoneBean {
        private String servicePhone;
        public String getServicePhone() {
            return servicePhone;
        }
        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }
}
