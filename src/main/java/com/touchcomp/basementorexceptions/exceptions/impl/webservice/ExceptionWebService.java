package com.touchcomp.basementorexceptions.exceptions.impl.webservice;

public class ExceptionWebService {
}
