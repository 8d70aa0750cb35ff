/*
 * Exposes the managerial cash-flow listing as a request handler. It reads fourteen request
 * attributes and passes them in order to a new ListagemFluxoCaixaGerencial, returning that class's
 * map unchanged.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The financial listings.
 */
public class ServiceRelatoriosFinanceiro extends Service {

    /**
     * The managerial cash flow: "saldos" (the balance of each account) and "titulos" (the
     * movements by day), see ListagemFluxoCaixaGerencial.
     */
    public HashMap gerarFluxoCaixaGerencial(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        // The arguments are positional, so their order must match gerarFluxoCaixa's parameters. An
        // absent attribute is passed as null. An attribute of another type fails its cast with a
        // ClassCastException. A new listing object is made per call, so nothing is kept between
        // requests.
        return new ListagemFluxoCaixaGerencial().gerarFluxoCaixa(
                (Date) request.getAttribute("dataVencInicial"),
                (Date) request.getAttribute("dataVencFinal"),
                (Short) request.getAttribute("tipoData"),
                (Short) request.getAttribute("filtrarEmpresa"),
                (Long) request.getAttribute("empresaInicial"),
                (Long) request.getAttribute("empresaFinal"),
                (Date) request.getAttribute("dataListagem"),
                (Short) request.getAttribute("tipoSaldo"),
                (Short) request.getAttribute("provisaoInicial"),
                (Short) request.getAttribute("provisaoFinal"),
                (List<CarteiraCobranca>) request.getAttribute("carteirasCobranca"),
                (Short) request.getAttribute("filtrarCentroCusto"),
                (Long) request.getAttribute("centroCusto"),
                (Short) request.getAttribute("tipoRelatorio"));
    }
}
