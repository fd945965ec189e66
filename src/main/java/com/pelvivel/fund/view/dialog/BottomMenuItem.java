/*
 * Holds one bottom menu entry: an icon resource id, display text, a left or right gravity and a
 * public selected flag that BottomMenuAdapter reads and toggles.
 */
package com.pelvivel.fund.view.dialog;

public class BottomMenuItem {
    public BottomMenuItem() {

    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public enum Gravity {
        left, right
    }

    private int iconId;
    private String content;
    private Gravity gravity;

    public BottomMenuItem(int iconId, String content, Gravity gravity) {
        this.iconId = iconId;
        this.content = content;
        this.gravity = gravity;
    }

    /**
     * A text-only entry gets iconId -1 and leaves gravity null.
     */
    public BottomMenuItem(String content) {
        iconId = -1;
        this.content = content;
    }

    /**
     * Gravity defaults to left.
     */
    public BottomMenuItem(int iconId, String content) {
        this(iconId, content, Gravity.left);
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 是否选中
     */
    public boolean selected = false;

    /**
     * 重写 toString().
     *
     * @return String
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // gravity and selected are left out of this text.
        return "BottomMenuItem [iconId=" + iconId + ", content=" + content
                + "]";
    }


}
