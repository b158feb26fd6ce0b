package com.prinorex.card.entity;

/**
 * 版本信息(没有接口返回它)
 */

public class VersionBean {
}
