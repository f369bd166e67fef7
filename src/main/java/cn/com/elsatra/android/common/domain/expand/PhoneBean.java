/*
 * Holds a single servicePhone string, which stays null until setServicePhone is called or a mapper
 * fills it.
 */
package cn.com.elsatra.android.common.domain.expand;

public class PhoneBean {
    private String servicePhone;
    
    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
    
}
