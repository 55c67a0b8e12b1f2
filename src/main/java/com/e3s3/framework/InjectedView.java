/*
 * Binds views into an object's ViewInject fields: each field gets the view found under root by the
 * annotation's id, and a non-empty click name becomes a ClickListener on that view. Fields are
 * read only from the target's own class, while click methods are also searched in superclasses.
 */
package com.e3s3.framework;

import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 注入@ViewInject字段：按id查找控件，并把click指定的方法设为点击事件
 */
public class InjectedView {

	public static void initInjectedView(Object target, View root) {
		for (Field field : target.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			try {
				View view = root.findViewById(viewInject.id());
				field.setAccessible(true);
				// The field is assigned even when findViewById returns null.
				field.set(target, view);
				String click = viewInject.click();
				if (view != null && click.length() > 0) {
					view.setOnClickListener(new ClickListener(target, findMethod(target.getClass(), click)));
				}
			} catch (Exception e) {
				// A missing click method ends up here after the field was already set, so the view
				// stays bound with no listener; later fields are still processed.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 在类及其父类中查找参数为View的方法
	 */
	private static Method findMethod(Class<?> clz, String name) throws NoSuchMethodException {
		for (Class<?> c = clz; c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, View.class);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// 继续在父类中查找
			}
		}
		throw new NoSuchMethodException(clz.getName() + "." + name + "(View)");
	}

	private static class ClickListener implements View.OnClickListener {
		private Object mTarget;
		private Method mMethod;

		public ClickListener(Object target, Method method) {
			mTarget = target;
			mMethod = method;
		}

		@Override
		public void onClick(View v) {
			try {
				mMethod.invoke(mTarget, v);
			} catch (InvocationTargetException e) {
				// Rethrows the handler's own exception as the cause, not the reflection wrapper.
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
