package com.touchcomp.basementorclientwebservices.esocial.tools;

public class ToolEsocial {
}
