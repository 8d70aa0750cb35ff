/*
 * Generates a BI's output as a PDF through the build service, then renames the produced file to
 * the caller's name in the same directory. A missing BI and any I/O failure both reach the caller
 * as ExceptionBuildBI.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds the files of the BIs.
 */
@Component
public class CompBusinessIntelligence {

    @Autowired
    private ServiceBuildBusinessIntelligenceImpl serviceBuildBI;

    public File prepareGenerateBIFile(BusinessIntelligence bi, String nomeArquivo, ConstEnumFormImprBI formato,
            DefaultBIParamsMap<String, Object> params) throws ExceptionBuildBI {
        // Checked before the try, since the catch below reads the BI's description for its
        // message.
        if (bi == null) {
            throw new ExceptionBuildBI("Nenhum BI informado.");
        }
        try {
            // Generation is requested as PDF for the desktop system type, which is why the file
            // below gets the ".pdf" extension.
            DataOutputBI out = serviceBuildBI.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, params);
            // The target sits beside the generated file: nomeArquivo "vendas" gives "vendas.pdf"
            // in that directory.
            File file = new File(out.getFile().getParentFile(), nomeArquivo + ".pdf");
            // REPLACE_EXISTING overwrites an earlier file of that name; without it the move would
            // fail with FileAlreadyExistsException.
            Files.move(out.getFile().toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (ExceptionIO | IOException e) {
            throw new ExceptionBuildBI("Erro ao gerar o arquivo do BI " + bi.getDescricao() + ": " + e.getMessage(), e);
        }
    }
}
