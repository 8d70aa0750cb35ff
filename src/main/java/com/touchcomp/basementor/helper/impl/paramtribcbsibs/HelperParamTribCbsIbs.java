package com.touchcomp.basementor.helper.impl.paramtribcbsibs;

public class HelperParamTribCbsIbs {
}
