/*
 * BaseFragment subclass that only passes 0 to the base constructor.
 */
package com.zenlabex.tags;

import shared.mobile.core.BaseFragment;

public class MainFragment extends BaseFragment
{
	protected MainFragment  ()
	{
		super(0);
	}
}
