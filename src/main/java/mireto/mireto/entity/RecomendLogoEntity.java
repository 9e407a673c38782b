/*
 * Describes one quick entry on the home page, with a getter and a setter for every field, so it
 * can be filled in code and stored in MyRecommendEntity.logos.
 */
package mireto.mireto.entity;

/**
 * 首页快捷入口：图标、名称、类型（jifen、kechengka、vip、sign）
 */
public class RecomendLogoEntity {
    private int logos;
    private String title;
    private String type;

    public int getLogos() {
        return logos;
    }

    public void setLogos(int logos) {
        this.logos = logos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
