package cn.com.elsatra.android.domain;

public class NetSuccessBean {

    private boolean success;

    /**
     * Gson can still call this private no-arg constructor through reflection.
     */
    private NetSuccessBean() {
    }

    /**
     * 方法名： isSuccess<br>
     * <p>功能：获取</p>
     *
     * @return the success<br>
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 方法名： setSuccess<br>
     * <p>功能：设置</p>
     *
     * @param success<br>
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }


}
