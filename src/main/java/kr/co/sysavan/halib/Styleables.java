/*
 * Constant tables for reading styled attributes: each array lists attribute ids, and the int
 * constants sharing its prefix are positions in that array, for reading the TypedArray that
 * Context.obtainStyledAttributes returns for it.
 */
package kr.co.sysavan.halib;

public final class Styleables {
	public static final class Attrs {

		/**
		 * Indices do not follow declaration order: scaleType is 1 and adjustViewBounds is 2, so
		 * read them by name.
		 */
		public static final int SSImageView_android_adjustViewBounds=2;
		public static final int SSImageView_android_baselineAlignBottom=6;
		public static final int SSImageView_android_cropToPadding=7;
		public static final int SSImageView_android_maxHeight=4;
		public static final int SSImageView_android_maxWidth=3;
		public static final int SSImageView_android_scaleType=1;
		public static final int SSImageView_android_src=0;
		public static final int SSImageView_android_tint=5;
		
		
		public static final int SSImgProgressBar_android_max=0;
		public static final int SSImgProgressBar_android_progress=1;
		public static final int SSImgProgressBar_progressDrawable_el=2;
		public static final int SSImgProgressBar_progressDrawable_em=3;
		public static final int SSImgProgressBar_progressDrawable_er=4;
		public static final int SSImgProgressBar_progressDrawable_fl=5;
		public static final int SSImgProgressBar_progressDrawable_fm=6;
		public static final int SSImgProgressBar_progressDrawable_fr=7;

		
		public static final int SSTintState_tintDisabled=0;
		public static final int SSTintState_tintNormal=1;
		public static final int SSTintState_tintSelected=2;
		public static final int SSTintState_tintTouch=3;
		

		/**
		 * Eight ids, read at indices 0 to 7; index 0, named for src, reads the first.
		 */
		public static final int[] SSImageView={
			0x01010119, 0x0101011d, 0x0101011e, 0x0101011f,
			0x01010120, 0x01010121, 0x01010122, 0x01010123,
		};
		/**
		 * Eight ids: the two android_ constants take indices 0 and 1, and the six progressDrawable
		 * constants take 2 to 7.
		 */
		public static final int[] SSImgProgressBar = {
			0x01010136, 0x01010137, 0x7f0300b9, 0x7f0300ba,
			0x7f0300bb, 0x7f0300bc, 0x7f0300bd,
			0x7f0300be,
		};
		/**
		 * Four ids for the tint constants 0 to 3, numbered in the alphabetical order of their
		 * names.
		 */
		public static final int[] SSTintState={
			0x7f0300f7, 0x7f0300f9, 0x7f0300fa, 0x7f0300fb,
		};
	}
}
