package com.touchcomp.basementorservice.service.impl.logusuario;

public class SCompLogsBuildTree {
}
