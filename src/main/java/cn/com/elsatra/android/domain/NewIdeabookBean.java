package cn.com.elsatra.android.domain;

import java.util.List;

public class NewIdeabookBean {

    /**
     * Gson maps this by its field name, ideabooks. The list stays null when the key is missing.
     */
    private List<NewIdeabook> ideabooks;

    /**
     * 方法名： getIdeabooks<br>
     * <p>功能：获取ideabooks</p>
     *
     * @return the ideabooks<br>
     */
    public List<NewIdeabook> getIdeabooks() {
        return ideabooks;
    }

    /**
     * 方法名： setIdeabooks<br>
     * <p>功能：设置ideabooks</p>
     *
     * @param ideabooks<br>
     */
    public void setIdeabooks(List<NewIdeabook> ideabooks) {
        this.ideabooks = ideabooks;
    }


}
