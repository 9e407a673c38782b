/*
 * Plain carrier with public fields for EventBus posts, filled in by its constructor.
 */
package mireto.mireto.utils.EventBus;

/**
 * EventBus消息：message为内容，type为消息类型
 */
public class MessageEvent {
    public String message;
    public String type;

    public MessageEvent(String message, String type) {
        this.message = message;
        this.type = type;
    }
}
