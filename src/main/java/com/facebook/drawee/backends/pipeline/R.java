package com.facebook.drawee.backends.pipeline;

//Stub redirector of facebook resource ids..
public final class R
{
	public static final class id
	{
		public static int center               = com.zenbevio.unitysocial.R.id.center;
		public static int centerCrop           = com.zenbevio.unitysocial.R.id.centerCrop;
		public static int centerInside         = com.zenbevio.unitysocial.R.id.centerInside;
		public static int fitCenter            = com.zenbevio.unitysocial.R.id.fitCenter;
		public static int fitEnd               = com.zenbevio.unitysocial.R.id.fitEnd;
		public static int fitStart             = com.zenbevio.unitysocial.R.id.fitStart;
		public static int fitXY                = com.zenbevio.unitysocial.R.id.fitXY;
		public static int focusCrop            = com.zenbevio.unitysocial.R.id.focusCrop;
		public static int none                 = com.zenbevio.unitysocial.R.id.none;
	}
	public static final class styleable
	{
		public static int[] GenericDraweeHierarchy                      = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy;
		public static int GenericDraweeHierarchy_actualImageScaleType   = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_actualImageScaleType;
		public static int GenericDraweeHierarchy_backgroundImage        = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_backgroundImage;
		public static int GenericDraweeHierarchy_fadeDuration           = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_fadeDuration;
		public static int GenericDraweeHierarchy_failureImage           = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_failureImage;
		public static int GenericDraweeHierarchy_failureImageScaleType  = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_failureImageScaleType;
		public static int GenericDraweeHierarchy_overlayImage           = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_overlayImage;
		public static int GenericDraweeHierarchy_placeholderImage       = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_placeholderImage;
		public static int GenericDraweeHierarchy_placeholderImageScaleType = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_placeholderImageScaleType;
		public static int GenericDraweeHierarchy_pressedStateOverlayImage = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage;
		public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval;
		public static int GenericDraweeHierarchy_progressBarImage       = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_progressBarImage;
		public static int GenericDraweeHierarchy_progressBarImageScaleType = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_progressBarImageScaleType;
		public static int GenericDraweeHierarchy_retryImage             = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_retryImage;
		public static int GenericDraweeHierarchy_retryImageScaleType    = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_retryImageScaleType;
		public static int GenericDraweeHierarchy_roundAsCircle          = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundAsCircle;
		public static int GenericDraweeHierarchy_roundBottomLeft        = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundBottomLeft;
		public static int GenericDraweeHierarchy_roundBottomRight       = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundBottomRight;
		public static int GenericDraweeHierarchy_roundTopLeft           = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundTopLeft;
		public static int GenericDraweeHierarchy_roundTopRight          = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundTopRight;
		public static int GenericDraweeHierarchy_roundWithOverlayColor  = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundWithOverlayColor;
		public static int GenericDraweeHierarchy_roundedCornerRadius    = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundedCornerRadius;
		public static int GenericDraweeHierarchy_roundingBorderColor    = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundingBorderColor;
		public static int GenericDraweeHierarchy_roundingBorderPadding  = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundingBorderPadding;
		public static int GenericDraweeHierarchy_roundingBorderWidth    = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_roundingBorderWidth;
		public static int GenericDraweeHierarchy_viewAspectRatio        = com.zenbevio.unitysocial.R.styleable.GenericDraweeHierarchy_viewAspectRatio;
		public static int[] SimpleDraweeView                            = com.zenbevio.unitysocial.R.styleable.SimpleDraweeView;
		public static int SimpleDraweeView_actualImageUri               = com.zenbevio.unitysocial.R.styleable.SimpleDraweeView_actualImageUri;
	}
	public static final class attr
	{
		public static int actualImageScaleType       = com.zenbevio.unitysocial.R.attr.actualImageScaleType;
		public static int actualImageUri             = com.zenbevio.unitysocial.R.attr.actualImageUri;
		public static int backgroundImage            = com.zenbevio.unitysocial.R.attr.backgroundImage;
		public static int fadeDuration               = com.zenbevio.unitysocial.R.attr.fadeDuration;
		public static int failureImage               = com.zenbevio.unitysocial.R.attr.failureImage;
		public static int failureImageScaleType      = com.zenbevio.unitysocial.R.attr.failureImageScaleType;
		public static int overlayImage               = com.zenbevio.unitysocial.R.attr.overlayImage;
		public static int placeholderImage           = com.zenbevio.unitysocial.R.attr.placeholderImage;
		public static int placeholderImageScaleType  = com.zenbevio.unitysocial.R.attr.placeholderImageScaleType;
		public static int pressedStateOverlayImage   = com.zenbevio.unitysocial.R.attr.pressedStateOverlayImage;
		public static int progressBarAutoRotateInterval = com.zenbevio.unitysocial.R.attr.progressBarAutoRotateInterval;
		public static int progressBarImage           = com.zenbevio.unitysocial.R.attr.progressBarImage;
		public static int progressBarImageScaleType  = com.zenbevio.unitysocial.R.attr.progressBarImageScaleType;
		public static int retryImage                 = com.zenbevio.unitysocial.R.attr.retryImage;
		public static int retryImageScaleType        = com.zenbevio.unitysocial.R.attr.retryImageScaleType;
		public static int roundAsCircle              = com.zenbevio.unitysocial.R.attr.roundAsCircle;
		public static int roundBottomLeft            = com.zenbevio.unitysocial.R.attr.roundBottomLeft;
		public static int roundBottomRight           = com.zenbevio.unitysocial.R.attr.roundBottomRight;
		public static int roundTopLeft               = com.zenbevio.unitysocial.R.attr.roundTopLeft;
		public static int roundTopRight              = com.zenbevio.unitysocial.R.attr.roundTopRight;
		public static int roundWithOverlayColor      = com.zenbevio.unitysocial.R.attr.roundWithOverlayColor;
		public static int roundedCornerRadius        = com.zenbevio.unitysocial.R.attr.roundedCornerRadius;
		public static int roundingBorderColor        = com.zenbevio.unitysocial.R.attr.roundingBorderColor;
		public static int roundingBorderPadding      = com.zenbevio.unitysocial.R.attr.roundingBorderPadding;
		public static int roundingBorderWidth        = com.zenbevio.unitysocial.R.attr.roundingBorderWidth;
		public static int viewAspectRatio            = com.zenbevio.unitysocial.R.attr.viewAspectRatio;
	}
}
