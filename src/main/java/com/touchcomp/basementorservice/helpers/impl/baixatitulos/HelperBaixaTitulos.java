package com.touchcomp.basementorservice.helpers.impl.baixatitulos;

public class HelperBaixaTitulos {
}
