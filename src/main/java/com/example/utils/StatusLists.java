package com.example.utils;

import java.util.ArrayList;

/**
 * Shared global lists; any caller can change them and nothing here guards access.
 */
public class StatusLists {


	public static ArrayList items = new ArrayList();
	public static ArrayList savedItems=new ArrayList();
	public static ArrayList downloadedItems=new ArrayList();
	public static ArrayList selectedItems = new ArrayList();
	public static boolean loaded = false;
}
