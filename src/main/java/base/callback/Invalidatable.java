/*
 * A single refresh hook; BaseTvLayout implements it with postInvalidate.
 */
package base.callback;

/**
 * 可刷新组件接口, 作用统一刷新Layout
 */
public interface Invalidatable {

	public void invalidate2();

}
