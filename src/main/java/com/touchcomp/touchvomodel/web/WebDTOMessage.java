package com.touchcomp.touchvomodel.web;

public class WebDTOMessage {
}
