package com.dortatia.dortatia.model;

public class LiveBean {

}
