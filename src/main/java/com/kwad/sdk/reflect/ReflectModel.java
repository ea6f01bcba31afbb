/*
 * Describes reflective calls as JSON-mapped data and turns argument descriptions into live
 * objects. A ReflectModel holds a value, type, name, text and an ArgList, and links to a following
 * model through next, forming a chain that isDefault walks to its end. ArgList.toArgs asks each
 * ReflectValue for its value in order. ReflectValue.getValue either parses typed text into a boxed
 * value or a list, or creates an object from a class name and fills its fields recursively from
 * child values. Errors while parsing or instantiating are caught and logged rather than thrown.
 */
package com.kwad.sdk.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.ContextUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

/**
 * 反射模型
 */
@KsJson
public class ReflectModel extends BaseResponseModel {
    public static final String TAG = NativeDecoder.decodeString(new byte[]{}, 34) + ReflectModel.class.getSimpleName();

    public Object value;
    public String type;
    public String name;
    @NonNull
    public String text;
    public boolean required;

    public ArgList args;
    /**
     * Following model in the chain; isDefault recurses into it.
     */
    public ReflectModel next;

    @KsJson
    public static class ArgList extends BaseResponseModel {
        /**
         * Only checked by isDefault; toArgs builds its result from values alone.
         */
        public Object[]         argArray;

        /**
         * Order matters: toArgs keeps this order when building the argument array.
         */
        public List<ReflectValue> values;
        public String name;
        public boolean nullable;

        /**
         * @return 当前参数列表是否为默认值
         */
        public final boolean isDefault() {
            // Default only when all three are empty; nullable plays no part.
            return TextUtils.isEmpty(name)
                    && (values == null || values.isEmpty())
                    && (argArray == null);
        }

        /**
         * @return 返回方法调用需要的参数
         */
        public final Object[] toArgs() {
            // Returns null, not an empty array, when there are no values.
            if (null == values || values.isEmpty())
                return null;
            Object[] result = new Object[values.size()];
            for (int i = 0; i < values.size(); i++) {
                // getValue parses or instantiates again on every call, so each toArgs call yields
                // fresh objects.
                result[i] = values.get(i).getValue();
            }
            return result;
        }
    }

    @KsJson
    public static class ReflectValue extends BaseResponseModel {
        // 关键属性：类属性和注入
        public String className;
        public String fieldName;
        /**
         * Set by the parent's instantiate just before this child's value is written into it as a
         * field.
         */
        public Object owner;
        /**
         * Each child describes one field of the object the parent creates from className.
         */
        public List<ReflectValue> children = new ArrayList<>();

        // 关键属性：基本类型声明
        public String typeName;
        public String rawValue;

        // 关键属性：列表或集合
        public String elementType;
        public List<String> rawValues;
        public List<Object> parsedValues;

        /**
         * 加载类并注入当前实例
         *
         * @return 实例化后的对象
         */
        private Object instantiate() {
            // obj stays null if className is empty or instantiation throws; a failure in one child
            // is caught inside the loop, so the remaining fields are still set.
            Object obj = null;
            try {
                if (TextUtils.isEmpty(className)) {
                    LogCenter.w(TAG, StringDecryptor.decryptString(new byte[]{}, 239));
                    return null;
                }
                obj = ContextUtils.newInstanceByName(className);
                LogCenter.d(TAG, NativeDecoder.decodeString(new byte[]{}, 69) + className
                        + NativeDecoder.decodeString(new byte[]{}, 142) + obj);
                if (null != children && !children.isEmpty()) {
                    for (ReflectValue field : children) {
                        field.owner = obj;
                        LogCenter.d(TAG, StringDecryptor.decryptString(new byte[]{}, 196) + field.owner);
                        try {
                            Object value = field.getValue();
                            ContextUtils.setFieldValue(field.owner, field.fieldName, value);
                        } catch (Exception e) {
                            LogCenter.d(TAG, Logger2.stackTraceToString(e));
                        }
                    }
                }
            } catch (Exception e) {
                LogCenter.d(TAG, Logger2.stackTraceToString(e));
            }
            LogCenter.d(TAG, StringDecryptor.decryptString(new byte[]{}, 246) + obj);
            return obj;
        }

        /**
         * 解析值
         *
         * @return 集合 or 基本类型
         */
        private Object parseValue() {

            // With no elementType, a single value is parsed, e.g. typeName "java.lang.Integer"
            // with rawValue "42" gives Integer 42.
            if (TextUtils.isEmpty(elementType)) {
                return parsePrimitive(typeName, rawValue);
            }

            // parsedValues is replaced on each call, and entries that fail to parse are dropped,
            // e.g. rawValues ["1","x","3"] as java.lang.Integer gives [1, 3].
            parsedValues = new ArrayList<>();
            for (String raw : rawValues) {
                Object parsed = parsePrimitive(elementType, raw);
                if (null != parsed) {
                    parsedValues.add(parsed);
                }
            }

            return parsedValues;
        }

        /**
         * 解析基本类型
         *
         * @param cls 目标类 binaryName
         * @param raw string value of instance
         * @return instance
         */
        private static Object parsePrimitive(String cls, String raw) {
            Object instance = null;
            try {
                // cls must be a binary name Class.forName can load, so "int" fails and yields
                // null; only the six boxed or String types below produce a value, any other class
                // returns null.
                Class<?> type = Class.forName(cls);
                if (type == Integer.class) {
                    // A NumberFormatException here is caught below, leaving instance null.
                    instance = Integer.parseInt(raw);
                } else if (type == Long.class) {
                    instance = Long.parseLong(raw);
                } else if (type == Float.class) {
                    instance = Float.parseFloat(raw);
                } else if (type == Boolean.class) {
                    // parseBoolean does not throw: any text other than "true", ignoring case,
                    // gives false.
                    instance = Boolean.parseBoolean(raw);
                } else if (type == Double.class) {
                    instance = Double.parseDouble(raw);
                } else if (type == String.class) {
                    instance = raw;
                }
            } catch (Exception e) {
                LogCenter.w(TAG, Logger2.stackTraceToString(e));
            }
            return instance;
        }

        /**
         * 得到解析好的 value
         */
        public final Object getValue() {
            // A non-empty typeName or elementType selects parsing; otherwise the value is built by
            // instantiating className.
            if (!TextUtils.isEmpty(typeName) || !TextUtils.isEmpty(elementType))
                return parseValue();
            return instantiate();
        }
    }

    /**
     * @return 判断 model 定义的类方法调用是否为默认值
     */
    public final boolean isDefault() {
        // Default only when every field is empty and args and each following model are default
        // too; required is not considered.
        return value == null
                && TextUtils.isEmpty(type)
                && TextUtils.isEmpty(name)
                && TextUtils.isEmpty(text)
                && (null == args || args.isDefault())
                && (null == next || next.isDefault());
    }
}
