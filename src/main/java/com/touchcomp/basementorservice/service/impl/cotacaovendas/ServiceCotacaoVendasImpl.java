package com.touchcomp.basementorservice.service.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoVendasImpl {

    /**
     * Sends the quote to its recipients with the message model chosen. No mail server can be had
     * on this installation, so after the checks the sending is refused as not available.
     */
    public void enviarCotacao(CotacaoVendas cotacao, ModeloEnvioMensagens modelo) throws ExceptionInvalidData, ExceptionIO,
            ExceptionBuildBI, ExceptionReflection, ExceptionInvalidState {
        if (cotacao == null || cotacao.getDestinatariosCotacao() == null || cotacao.getDestinatariosCotacao().trim().isEmpty()) {
            throw new ExceptionInvalidData("Informe os destinatários da cotação.");
        }
        if (modelo == null) {
            throw new ExceptionInvalidData("Informe o modelo de envio.");
        }
        throw new ExceptionInvalidState("Envio de e-mail não disponível nesta instalação.");
    }
}
