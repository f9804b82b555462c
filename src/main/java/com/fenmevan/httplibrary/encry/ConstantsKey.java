/*
 * Holds the static key strings, the app id and the Base64 offset and replacement settings.
 * RetrofitApiManager's constructor passes clientPrivateKey, serverPublicKey, base64Offset,
 * base64ReplaceKey and base64ReplaceValue into the type "1" EncryptBean.
 */
package com.fenmevan.httplibrary.encry;

/**
 * base64Offset is set by Integer.parseInt when the class initializes, giving 10. Because it is not
 * a compile-time constant, other classes read it from here instead of inlining it.
 */
public class ConstantsKey {

	/**
	 * 公钥
	 * */
	public static final String serverPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw6/kknGop6bifk9J1CLFDV6UZVoprpiZ/XiRIFHwqvhxzkp+a1uK4WwPPr0csVRYmP4bMwOVg/ZLjreWq5KFaymvujIhnJEfq9eOZRBGQHOU51eB0uR6NIQJu1E4d/5hWvgln4PMIBpyBFBQkiewBbxkUv+Ls0Do9kRpa0tf4ey333XB+qwHxA7iyGw+OKTEwu68AS+VTtEGPyz9/Z5BmqxgO5tB+i0P6vsxNiMC+G6L4dd+PYYrU4LlxBnawjPe/d5IlQlL++9h/4m40HoU8bXEqKJNhqN/JWYequhGaqzqn8COgRo2phNFQoVXTUsDVma51Y2K07w82Sgem6P/TQIDAQAB";

	/*
	* 客户端生成的公钥
	* */
	public static final String clientPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj+CGEXKSjTfp+Jk+4dY8yHgY+XgTDCw9uXTRtMKLGocHxrFAPSfwmiZwVvK2MqC77zr+QZbL5RVgq/BI3/gXb0dzgBUTor3Jex/Dk2w9JvZYRPsaC4s66SzrDgBhmzrTnOoMZWAaIKCzNmxzmw5+bix2FSpW4GVmB0aAWoeaSLBd1frZn2T1q71cMNcCF+FlhK3MFX2gc8STAwWGeqL5zbL9BoIOwkPIn0vXYn6ebX3W3+Em9rOuMDihyYsNnzP37sDVuafxudvvJloM3kWg+e1VC540b+DTejKP8mk/8ZiwYHvAmSeP1N1fUWFkvVvGywFIuGb502izXXxuve8DkwIDAQAB";

	/*
	* 客户端生成的私钥
	* */
	public static final String clientPrivateKey = "YOUR_CLIENT_PRIVATE_KEY";

	/*
	 * 服务端生成的私钥
	 * */
	public static final String serverPrivateKey = "YOUR_SERVER_PRIVATE_KEY";

	// APPID
	public static final String APP_ID = "YOUR_APP_ID";

	/**
	 * 客户端加密串扰算法字段
	 * */
	public static final int base64Offset = Integer.parseInt("10");

	/**
	 * 客户端
	 * */
	public static final String base64ReplaceKey = "k";

	/**
	 * 客户端
	 * */
	public static final String base64ReplaceValue = "s";
}
