package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;

import java.io.File;

import org.springframework.stereotype.Component;

/**
 * Builds the files of the BIs. The BI engine (the BI's own class code run over its data) is not
 * part of this program yet: a build is refused with that message.
 */
@Component
public class CompBusinessIntelligence {

    public File prepareGenerateBIFile(BusinessIntelligence bi, String nomeArquivo, ConstEnumFormImprBI formato,
            DefaultBIParamsMap<String, Object> params) throws ExceptionBuildBI {
        throw new ExceptionBuildBI("A geração do BI " + (bi != null ? bi.getDescricao() : "") + " não está disponível.");
    }
}
