package app.reflect.call;

/**
 * 标记接口
 */
public interface CallMarker {

}
