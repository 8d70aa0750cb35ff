package com.touchcomp.basementorbinary.service.impl.inf_adicional_pes_img;

public class ServiceBinaryInfAdicionalPesImgImpl {
}
