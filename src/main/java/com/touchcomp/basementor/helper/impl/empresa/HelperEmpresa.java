package com.touchcomp.basementor.helper.impl.empresa;

public class HelperEmpresa {
}
