package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode;

public class BaseBICode {
}
