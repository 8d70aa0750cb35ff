/*
 * Stand-in for the client of the third-party agronomic prescription service (its register of
 * rural producers), which can't be had here: the call says that the service is not available.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;

import org.springframework.stereotype.Component;

@Component
public class CliWebReceitaProdutorRuralImpl {

    public UnidadeFatCliente sincronizarProdutor(UnidadeFatCliente unidadeFatCliente, Empresa empresa) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO("O serviço de receituário agronômico não está disponível.");
    }
}
