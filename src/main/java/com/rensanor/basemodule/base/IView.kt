package com.rensanor.basemodule.base

/**
 * All hooks default to no-ops; only getLayoutId must be supplied.
 */
interface IView {
    /**
     * 视图未初始化之前,如设置竖屏等
     */
    fun initBefore() {

    }

    /**
     * 初始化视图控件
     */
    fun initView() {

    }

    /**
     * 初始化界面监听器
     */
    fun initListener() {

    }

    /**
     * 初始化数据
     */
    fun initData() {

    }

    /**
     * 获取视图的布局Id
     *
     * @return 视图的布局Id
     */
    fun getLayoutId(): Int
}
