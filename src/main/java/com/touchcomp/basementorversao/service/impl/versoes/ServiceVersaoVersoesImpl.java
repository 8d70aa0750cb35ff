/*
 * Downloads the descriptor of one version of one system from the configured versions server into a
 * temporary file. It then reads the root element and returns that element's urlArquivoVersao
 * attribute in a DTOInfoVersao. The temporary file is deleted on every way out, whether the method
 * returns or throws.
 */
package com.touchcomp.basementorversao.service.impl.versoes;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemasTouch;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorversao.model.temp.DTOInfoVersao;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;

import mentorcore.properties.NetworkProperties;

import org.jdom2.JDOMException;
import org.springframework.stereotype.Service;

@Service
public class ServiceVersaoVersoesImpl {

    /**
     * What the vendor's server of versions tells of a version of a system, read from
     * {servidor.mentor}/mentor/versoes/{system}/{version}.xml ({@code <versao urlArquivoVersao="..."/>}).
     */
    public DTOInfoVersao getNewVersionApp(long codigoVersao, EnumConstTipoSistemasTouch tipoSistema) throws IOException {
        File arquivo = File.createTempFile("versao", ".xml");
        try {
            ToolDownloadWeb.downloadFileToServer(arquivo, NetworkProperties.getInstance().getEnderecoServidorMentor()
                    + "/mentor/versoes/" + tipoSistema.getValue() + "/" + codigoVersao + ".xml", Proxy.NO_PROXY);
            // A missing attribute gives a DTO holding null rather than an error. A parse error is
            // rethrown as IOException, so callers handle a single exception type.
            return new DTOInfoVersao(ToolJdom.getRootElement(arquivo).getAttributeValue("urlArquivoVersao"));
        } catch (JDOMException ex) {
            throw new IOException(ex.getMessage(), ex);
        } finally {
            arquivo.delete();
        }
    }
}
