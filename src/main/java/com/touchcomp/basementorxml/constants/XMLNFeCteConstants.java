package com.touchcomp.basementorxml.constants;

public class XMLNFeCteConstants {
}
