package mentor.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The program's own HQL and native SQL of several DAOs, run on the program's database: each
 * query names entity members and tables that only the mappings give it.
 */
class ConsultasDAOTest {

    @Test
    void consultasDosDaosRodamNoBanco() throws Exception {
        Date hoje = new Date();
        Colaborador colaborador = new Colaborador();
        colaborador.setIdentificador(-1L);
        Empresa empresa = new Empresa();
        empresa.setIdentificador(-1L);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setIdentificador(-1L);
        Produto produto = new Produto();
        produto.setIdentificador(-1L);

        assertNotNull(new NotaFiscalPropriaDAO().findNotasCondMutante());
        assertNotNull(new NotaFiscalTerceirosDAO().findXMLNotasPassiveisLancamento());
        assertNotNull(new LancamentoDAO().findLancamentosMaiorLote());
        assertNotNull(new LoteContabilDAO().getDadosLoteArquivoSped(hoje, hoje));
        assertNotNull(new AdiantamentoViagemDAO().buscarAdiantamento(hoje, hoje));
        assertNotNull(new ColaboradorDAO().findColaboradorCentroCusto(colaborador));
        assertNotNull(new ColaboradorDAO().findTipoParentesco(colaborador));
        assertNotNull(new DAORecisao().buscarQuantidadeHorasBd(colaborador));
        // No calculation matches, which the DAO reports as -1.
        assertEquals(-1d, new DAOCalculoInssEmpresa().findPercentualDesoneracao(empresa, hoje));
        assertNotNull(new OrdemCompraDAO().findOrdemComprasSemCotacoes(hoje, hoje, -1L));
        // Native SQL over the purchase order's release tables.
        assertNotNull(new OrdemCompraDAO().findOrdensComprasAbertasPorProduto(fornecedor, produto, empresa));
    }
}
