package com.touchcomp.basementorservice.components.email.builders;

public class CompEmailBuilderManifestoCteEletronico {
}
