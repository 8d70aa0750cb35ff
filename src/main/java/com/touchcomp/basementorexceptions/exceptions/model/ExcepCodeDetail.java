package com.touchcomp.basementorexceptions.exceptions.model;

public class ExcepCodeDetail {
}
