/*
 * Plain data holder for one image folder: its path, a display name taken from that path, its first
 * image path, an image count and a selected flag.
 */
package com.braderex.chaapp.ui.photo;

/**
 * 文件夹的信息封装
 */

public class ImageFolder {
	/**
	 * 第一张图片的路径
	 */
	private String firstImagePath;
	/**
	 * 文件夹的路径
	 */
	private String dirPath;
	/**
	 * 文件夹的名称
	 */
	private String folderName;
	/**
	 * 图片的数量
	 */
	private int imageCount;

	/**
	 * 该文件夹是否被选中
	 */
	private boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;

		// The name keeps the leading slash, so "/storage/emulated/0/DCIM" gives "/DCIM". A path
		// with no slash makes lastIndexOf return -1, and substring then throws.
		int lastIndexOf = this.dirPath.lastIndexOf("/");
		this.folderName = this.dirPath.substring(lastIndexOf);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
}
