/*
 * Carries one success flag, matched to the JSON key success by its field name. The private
 * constructor stops other classes from instantiating it directly.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * @description 请求网络后返回的通信是否成功的bean
 * 
 */
public class NetSuccessBean {
	private boolean success;

	private NetSuccessBean() {
	}

	/**
	 * 返回是否call通信成功
	 * 
	 * @return
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * 设置是否call通信成功
	 * 
	 * @param sucess
	 */
	public void setSuccess(boolean sucess) {
		this.success = sucess;
	}

}
