package com.welvaren.sdk.d.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ReflectUtils {
	
	/**
	 * 通过反射获取对象内部字段的字段值
	 * @param loader
	 * @param typeName 类名
	 * @param constructortypes 无参构造方法不传该参数，默认为null
	 * @param constructorParams 无参构造方法不传该参数，默认为null
	 * @param fieldName 字段名
	 * @param isStaticField 标示字段名是静态的还是非静态的
	 * @param def 默认值
	 * @return 成功返回Object类型的字段值，失败返回def默认值
	 */
	public static Object reflectGetFieldValue(ClassLoader loader , String typeName , Class[] constructortypes , Object[] constructorParams , String fieldName  , boolean isStaticField , Object def) {
		// Any failure (class or field not found, constructor mismatch, access error) is caught,
		// and def is returned.
		try {
			Object result = null;
			//判断是否是构造函数传参
			boolean is_construct_with_param = false;
			if (constructortypes != null && constructortypes.length > 0) {
				is_construct_with_param = true;
			}
			//检测构造函数的参数是否与参数个数相符
			if (is_construct_with_param) {
				if (constructorParams != null) {
					if (constructorParams.length != constructortypes.length) {
						return def;
					}
				} else {
					return def;
				}
			}
			//检查类名是否为空
			if (StringUtils.isEmpty(typeName)) {
				return def;
			}
			//检查字段名是否为空
			if (StringUtils.isEmpty(fieldName)) {
				return def;
			} 
			//通过反射获取类信息
			Class callObjClass = null;
			if (loader != null) {
				callObjClass = Class.forName(typeName , true , loader);
			} else {
				callObjClass = Class.forName(typeName);
			}
			
			//获取该类的Constructor，并通过Constructor生成该类
			Object callObj = null;
			if(is_construct_with_param) {
				// 如：Constructor(Class param1 , Class param2... , Class paramN)
				Constructor constructor = callObjClass.getConstructor(constructortypes);	
				// 如：constructor.newInstance(Object param1 , Object param2... , Object paramN)
				if (!isStaticField) {
					// 实例化一个对象
					callObj = constructor.newInstance(constructorParams);
				}
			} else {
				if (!isStaticField) {
					// 实例化一个对象
					callObj = callObjClass.newInstance();
				}
			}
			
			// 获取对象中声明的字段
			Field field = callObjClass.getDeclaredField(fieldName);
			// 设置字段可访问
			if (!field.isAccessible()) {
				// 设置为可访问
				field.setAccessible(true);
			}
			// 获取字段值
			Object value = null;
			if (callObj != null) {
				value = field.get(callObj);
			} else {
				// With no instance the field is read as static. A non-static field then throws,
				// and def is returned.
				value = field.get(null);
			}
			result = value;
		
			// A field whose value is null also yields def.
			if (result != null) {
				def = result;
			} 
			
		} catch (Exception e) {
		
		} 
		return def;
	}
	
	/**
	 * 通过反射获取对象内部静态字段的字段值
	 * @param typeName 类名
	 * @param fieldName 字段名
	 * @param def 默认值
	 * @return 成功返回Object类型的字段值
	 */
	public static Object getStaticFieldValue( String typeName , String fieldName , Object def) {
		return reflectGetFieldValue( null, typeName , null , null , fieldName , true , def);
	}
	
}
