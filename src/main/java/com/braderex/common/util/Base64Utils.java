/*
 * Converts bytes to standard Base64 text with '=' padding and back. Encoding turns each 3-byte
 * group into four 6-bit values and maps them to ASCII. Decoding maps the symbols back to 6-bit
 * values in place and packs every four into three bytes.
 */
package com.braderex.common.util;

public class Base64Utils {

	private Base64Utils()
	{

	}
	//Base64编码
	public static final String encodeBase64(byte bImg[])
	{
		if( bImg == null )
			return null;
		// Two spare zero bytes let the loop read len+1 and len+2 of a last, short group without
		// running off the end of the array.
		byte b64Img[] = new byte[bImg.length + 2];
		int length = bImg.length;
		System.arraycopy(bImg, 0, b64Img, 0, length);
		byte eImg[] = new byte[b64Img.length / 3 * 4];

		int len = 0;
		int index = 0;
		while(len < bImg.length)
		{
			eImg[index] = (byte)((b64Img[len] >>> 2) & 0x3F);
			eImg[index + 1] = (byte)(((b64Img[len + 1] >>> 4) & 0x0F) | ((b64Img[len] << 4) & 0x3F));
			eImg[index + 2] = (byte)(((b64Img[len + 1]<< 2) & 0x3F) | ((b64Img[len + 2] >>> 6 ) & 0x03) );
			eImg[index + 3] = (byte)(b64Img[len + 2] & 0x3F );
			len += 3;
			index += 4;
		}

		byte asc = 0;
		for(int i=0;i < eImg.length; i++){
			if(eImg[i]<26)
				eImg[i] += 65;
			else if(eImg[i]<52)
			{
				asc = (byte)'a';
				eImg[i] = (byte)(((eImg[i] + asc) - 26));
			}
			else if(eImg[i]<62)
			{
				asc = (byte)'0';
				eImg[i] = (byte)(((eImg[i] + asc) - 52));
			}
			else if(eImg[i]<63)
				eImg[i] = 43;
			else eImg[i] = 47;
		}
		// Symbols produced from the spare zeros become '='. A 4-byte input fills 8 slots and 4*4/3
		// is 5, so indexes 7 and 6 are overwritten.
		for(int i = eImg.length - 1; i > bImg.length * 4 / 3; i--)
		{
			eImg[i] = 61;
		}

		return (new String(eImg));
	}




	public static final String encodeBase64(String data)
	{
		return encodeBase64(data.getBytes());
	}

	public static final byte[] decodeBase64(String data)
	{
		if( data == null )
			return null;
		return decodeBase64(data.getBytes());
	}
	public static final byte[] decodeBase64(byte data[])
	{
		int len = data.length;
		//跳过末尾的'='
		for(; data[len-1]==61; len--);

		// Output size is the count of non-padding symbols minus one per four symbols: length 4
		// with two '=' gives 2 - 1 = 1 byte.
		byte aImg[] = new byte[len - data.length / 4];
		// The byte[] overload overwrites the caller's array with the 6-bit values; the String
		// overload passes it a fresh array.
		for(int i=0;i<data.length;i++)
		{
			if(data[i]==61)
			{
				data[i]=0;//'='替换为0
			}
			else if(data[i]==47)
			{
				data[i]=63;//'/'对应63
			}
			else if(data[i]==43)
			{
				data[i]=62;//'+'对应62
			}
			else if(data[i]>=48&&data[i]<=57)
			{
				data[i]+=4;//'0'-'9'对应52-61
			}
			else if(data[i]>=97&&data[i]<=122)
			{
				data[i]-=71;//'a'-'z'对应26-51
			}
			else if(data[i]>=65&&data[i]<=90)
			{
				data[i]-=65;//'A'-'Z'对应0-25
			}
		}

		int index = 0;
		int pos = 0;

		for (; pos < aImg.length-2; pos += 3)
		{
			aImg[pos] = (byte) (((data[index] << 2) & 0xFF)| ((data[index + 1] >>> 4) & 0x03));
			aImg[pos + 1] = (byte)(((data[index + 1] << 4) & 0xFF)| ((data[index + 2] >>> 2) & 0x0F));
			aImg[pos + 2] = (byte)(((data[index + 2] << 6) & 0xFF)| (data[index + 3] & 0x3F));
			index += 4;
		}
		if (pos < aImg.length)
			aImg[pos] = (byte) (((data[index] << 2) & 0xFF)| ((data[index + 1] >>> 4) & 0x03));
		pos++;
		if (pos < aImg.length)
			aImg[pos] = (byte) (((data[index + 1] << 4) & 0xFF)| ((data[index + 2] >>> 2) & 0x0F));
		return aImg;
	}

}
