// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): third level of the address tree.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
