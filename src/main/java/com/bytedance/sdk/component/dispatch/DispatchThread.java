/*
 * Runs a HandlerThread and, once its Looper is ready on that thread, calls onLooperReady on an
 * optional BaseTask listener. A listener set after that moment is never notified.
 */
package com.bytedance.sdk.component.dispatch;

import android.os.HandlerThread;

import com.Oo.o.Oo.NativeDecoder;

/**
 * 调度线程类，继承自HandlerThread
 * 提供可设置监听器的线程功能
 */
public class DispatchThread extends HandlerThread {
  // 基础任务监听器，用于在线程循环准备好时接收通知
  private BaseTask listener;

  /**
   * 构造函数，创建一个以指定名称命名的调度线程
   */
  public DispatchThread() {
    super(NativeDecoder.decodeString(new byte[]{}, 155));
  }

  /**
   * 当线程的Looper准备好时调用该方法
   * 重写父类方法以添加自定义逻辑
   */
  @Override public void onLooperPrepared() {
    super.onLooperPrepared();
    // The field is read once into a local so the null check and the call use the same listener
    // even if setListener runs at the same time.
    BaseTask listener = this.listener;
    if (listener != null) {
      listener.onLooperReady();
    }
  }

  /**
   * 设置基础任务监听器
   * @param listener 要设置的基础任务监听器对象
   */
  public void setListener(BaseTask listener) {
    this.listener = listener;
  }
}
