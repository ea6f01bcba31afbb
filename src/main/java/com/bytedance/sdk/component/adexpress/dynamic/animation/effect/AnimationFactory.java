/*
 * Maps a DynamicItem's type string to a concrete BaseAnimation subclass for a view, through a
 * lazily created singleton. createAnimation first turns off child clipping on the view's parent
 * and grandparent so the effect can draw outside the view's bounds. It then compares the type
 * against a chain of decoded constants and constructs the first match. Each BaseAnimation builds
 * its animators in its constructor, so a returned object already holds its animators, but the
 * caller still has to start them. A null item and an unknown type both yield null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import app.common.text.StringDecryptor;

/**
 * 动画工厂类，用于根据配置创建具体的动画对象。
 */
public class AnimationFactory {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AnimationFactory instance;

    private AnimationFactory() {
        // 私有构造函数，防止外部直接实例化
    }

    public static AnimationFactory getInstance() {
        // The first check skips locking once the instance exists. The second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AnimationFactory.class) {
                if (instance == null) {
                    instance = new AnimationFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建动画对象。
     *
     * @param view 动画的View对象
     * @return 创建的BaseAnimation对象
     */
    public BaseAnimation createAnimation(View view, DynamicItem dynamicItem) {
        // A null item returns before any view state is changed. The view itself is not checked,
        // and a null view would throw at getParent.
        if (dynamicItem==null){
            return null;
        }
        // The parent is cast to ViewGroup without a type check, so when a parent is present it
        // must be a ViewGroup.
        if (view.getParent()!=null){
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        // Clipping is also disabled one level up, so content that moves past the parent can still
        // be drawn inside the grandparent.
        if (view.getParent()!=null && (view.getParent().getParent())!=null){
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }
        // Each branch calls equals on the decoded constant rather than on the item's type, so a
        // null type matches nothing and ends in the null return. The branches are tested in order
        // and the first match wins.
        if (StringDecryptor.decryptString(new byte[]{}, 177).equals( dynamicItem.getType())) {
            return new SlideAnimation2(view, dynamicItem);
        }else if (StringDecryptor.decryptString(new byte[]{}, 231).equals( dynamicItem.getType())){

            return new TranslationAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 18).equals( dynamicItem.getType())){

            return new ClipChildrenAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 158).equals( dynamicItem.getType())){

            return new FadeInAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 234).equals( dynamicItem.getType())){

            return new HorizontalShakeAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 39).equals( dynamicItem.getType())){

            return new RtlAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 133).equals( dynamicItem.getType())){

            return new ShakeAnimation(view, dynamicItem);
        }else if (StringDecryptor.decryptString(new byte[]{}, 2).equals( dynamicItem.getType())){
            return new AlphaAnimation2(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 79).equals( dynamicItem.getType())){
            return new FadeHeightAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 238).equals( dynamicItem.getType())){
            return new RotateAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 140).equals( dynamicItem.getType())){
            return new EnterSlideAnimation(view, dynamicItem);
        }else if (StringDecryptor.decryptString(new byte[]{}, 201).equals( dynamicItem.getType())){
            return new ParentFadeAnimation(view, dynamicItem);
        }else if (NativeDecoder.decodeString(new byte[]{}, 161).equals( dynamicItem.getType())){
            return new SlideAnimation(view, dynamicItem);
        }
        // 可继续添加其他类型的动画
        return null;
    }
}
