package com.duapps.search;

/**
 * 搜索模块的字符串资源ID（当前为空）。
 */
public final class SearchStrings {
	
}
