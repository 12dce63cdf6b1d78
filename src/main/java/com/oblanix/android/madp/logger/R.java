package com.oblanix.android.madp.logger;

public final class R{

	public static final class drawable{
		public static final int ic_launcher=0x7f06005c;
	}
	public static final class string{
		public static final int app_name=0x7f0b002a;
	}
	public static final class style{
		public static final int AppBaseTheme=0x7f0c0005;
	}
}
