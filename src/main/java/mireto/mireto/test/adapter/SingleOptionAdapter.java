/*
 * Holds only an empty nested ViewHolder type with no fields or behaviour.
 */
package mireto.mireto.test.adapter;

/**
 * 单选选项适配器：项目中只引用了它的ViewHolder类型
 */
public class SingleOptionAdapter {

    public static class ViewHolder {
    }
}
