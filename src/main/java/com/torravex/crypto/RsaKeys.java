/*
 * Generates an RSA key pair when the class is loaded and runs console demonstrations of RsaUtils
 * with it. The static initializer replaces both static key fields with keys read from the map that
 * createKeyMap returns. It runs before any static method here, so runDemo's demos use the
 * generated keys. If generation throws, the stack trace is printed and the fields keep their
 * initial values.
 */
package com.torravex.crypto;

import java.util.Map;

public class RsaKeys {

	/**
	 * The demos read this field at call time. The static initializer overwrites it whenever key
	 * generation succeeds.
	 */
	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBrAnYeUX0xXhDEG6rok+e "
			+ "XJYHIN1BBb9nBMmZWldHfXfIItw9JyaYdSTIRwMXJH4BD3U/uB6rW4xBFgK5 "
			+ "tSumXEgl724Qm+Xf7TQL1zjK5Mq95SQnIzEgRmslrRLYpgDwFt7kN4yQUL9M "
            + "iJZ14SpYEkxPs4XqLO3vP8emWaikawIDAQAB";
	
	public static String privateKey = "PRIVATE_KEY_PLACEHOLDER";

	static {
		try {
			Map<String, Object> keyMap = RsaUtils.createKeyMap();
			// 公钥
			publicKey = RsaUtils.publicKeyOf(keyMap);
			// 私钥
			privateKey = RsaUtils.privateKeyOf(keyMap);
			
			
			// Only the public key goes to standard error; the private key is not printed.
			System.err.println("公钥: \n\r" + publicKey);
			System.err.println("私钥： \n\r" + "(已生成)");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The encryption demo runs before the signature demo. Both print to standard output and
	 * standard error.
	 */
	public static void runDemo() {
		demoEncryption();
		demoSignature();
	}

	/** RSA 公钥加密-私钥解密 */
	static void demoEncryption() {
		System.err.println("公钥加密——私钥解密");
		String input = "hao1122113gg重视hao123一贯高度重视知识产权保护并遵守中国各项知识产权法律、法规和具有约束力的规范性文件。"
				+ "重视正版，打击盗版。根据法律、法规和规范性文件要求，特制定了旨在保护权利人的合法权益的措施和步骤，当权利人发现"
				+ "在hao123生成的链接所指向的第三方网页的内容侵犯其合法权益时，权利人应事先向hao123发出“权利通知”，hao123将"
				+ "根据中国法律法规和政府规范性文件采取措施移除相关内容或屏蔽相关链接。hao123一贯高度重视知识产权保护并遵守中国各项知识产"
				+ "权法律、法规和具有约束力的规范性文件。重视正版，打击盗版。根据法律、法规和规范性文件要求，特制定了旨在保护权利人的合法权益"
				+ "的措施和步骤，当权利人发现在hao123生成的链接所指向的第三方网页的内容侵犯其合法权益时，权利人应事先向hao123发出“权利通"
				+ "知”，hao123将根据中国法律法规和政府规范性文件采取措施移除相关内容或屏蔽相关链接。hao123一贯高度重视知识产权保护并遵守"
				+ "中国各项知识产权法律、法规和具有约束力的规范性文件。重视正版，打击盗版。根据法律、法规和规范性文件要求，特制定了旨在保护"
				+ "权利人的合法权益的措施和步骤，当权利人发现在hao123生成的链接所指向的第三方网页的内容侵犯其合法权益时，权利人应事先向hao"
				+ "123发出“权利通知”，hao123将根据中国法律法规和政府规范性文件采取措施移除相关内容或屏蔽相关链接。hao123一贯高度重视知识"
				+ "产权保护并遵守中国各项知识产权法律、法规和具有约束力的规范性文件。重视正版，打击盗版。根据法律、法规和规范性文件要求，特制"
				+ "定了旨在保护权利人的合法权益的措施和步骤，当权利人发现在hao123生成的链接所指向的第三方网页的内容侵犯其合法权益时，权利"
				+ "hello";
		System.out.println("\r加密前文字：\r\n" + input);
		String result = RsaUtils.encryptWithPublic(input, publicKey);
		System.out.println("加密后文字：\r\n" + result);
		result = RsaUtils.decryptWithPrivate(result, privateKey);
		System.out.println("解密后文字: \r\n" + result);
	}

	/** RSA 私钥加密-公钥解密 */
	static void demoSignature() {
		System.err.println("\r\n " + "私钥加密——公钥解密");
		String source = "123这是一行测试RSA数字签名的无意义文字";
		System.out.println("原文字：\r\n" + source);
		String result = RsaUtils.encryptWithPrivate(source, privateKey);
		System.out.println("加密后：\r\n" + result);
		// source is reassigned to the text recovered with the public key, so the printed result
		// can be compared with the original.
		source = RsaUtils.decryptWithPublic(result, publicKey);
		source = new String(source);
		System.out.println("解密后: \r\n" + source);

		System.err.println("私钥签名——公钥验证签名");
		// 产生签名
		String sign = RsaUtils.sign(result, privateKey);
		System.err.println("签名:\r" + sign);

		// 验证签名
		boolean status = RsaUtils.verify(result, publicKey, sign);
		System.err.println("验证结果:\r" + status);
	}
}
