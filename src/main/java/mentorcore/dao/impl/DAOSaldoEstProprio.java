package mentorcore.dao.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The own stock balances, computed from the stock movements (see SaldoEstoqueUtilities).
 */
public class DAOSaldoEstProprio extends CoreBaseDAO {

    /**
     * The manufacturing lot to take the grade from: among the lots with a positive balance on the
     * date in the company's stock centres of this kind (own 0, third parties' 1), the unblocked
     * one that expires first; null when there is none.
     */
    public LoteFabricacao findMelhorLote(GradeCor gradeCor, Date data, Empresa empresa, Short tipoPropTerc) throws ExceptionService {
        return melhorLote(gradeCor, data, empresa, null, tipoPropTerc);
    }

    /**
     * As findMelhorLote, the balances taken in the one stock centre.
     */
    public LoteFabricacao findMelhorLotePorCentroEstoque(GradeCor gradeCor, Date data, Empresa empresa, CentroEstoque centroEstoque,
            Short tipoPropTerc) throws ExceptionService {
        return melhorLote(gradeCor, data, empresa, centroEstoque, tipoPropTerc);
    }

    /**
     * The balance of the product in the company at the end of the date, whatever its sign;
     * disponibilidade 1 counts only the available stock centres, tipoCarregamento is a value of
     * EnumConstantsSaldoTIPOCARREGAMENTO, tipoPropTerc (when given) keeps own (0) or third
     * parties' (1) centres.
     */
    public SaldoEstoqueGeralBasico findSaldoProdutoUnicoBasico(Long idProduto, Date data, Long idEmpresa, int disponibilidade,
            int tipoCarregamento, int tipoSaldo, Object pessoa, Short tipoPropTerc, Long idCentroEstoqueInicial,
            Long idCentroEstoqueFinal, Long idGradeInicial, Long idGradeFinal, Long idLoteFabricacao, Object outros) throws ExceptionService {
        Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, idProduto);
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, idEmpresa);
        return SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, data, empresa, tipoSaldo(tipoSaldo),
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, tipoCarregamento(tipoCarregamento), (short) disponibilidade, tipoPropTerc, pessoa);
    }

    private LoteFabricacao melhorLote(GradeCor gradeCor, Date data, Empresa empresa, CentroEstoque centroEstoque, Short tipoPropTerc)
            throws ExceptionService {
        Long idGrade = gradeCor.getIdentificador();
        Long idEmpresa = empresa != null ? empresa.getIdentificador() : null;
        Long idCentro = centroEstoque != null ? centroEstoque.getIdentificador() : null;
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldos(null, null, idGrade, idGrade, data, null, idCentro, idCentro,
                idEmpresa, idEmpresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                (short) 0, tipoPropTerc);
        LoteFabricacao melhor = null;
        for (SaldoEstoqueGeral s : saldos) {
            LoteFabricacao l = s.getLoteFabricacao();
            if (l == null || (l.getLoteBloqueado() != null && l.getLoteBloqueado() == 1)) {
                continue;
            }
            if (melhor == null || venceAntes(l, melhor)) {
                melhor = l;
            }
        }
        return melhor;
    }

    private static boolean venceAntes(LoteFabricacao l, LoteFabricacao outro) {
        if (l.getDataValidade() == null) {
            return false;
        }
        return outro.getDataValidade() == null || l.getDataValidade().before(outro.getDataValidade());
    }

    private static EnumConstantsSaldoTIPOSALDO tipoSaldo(int value) {
        for (EnumConstantsSaldoTIPOSALDO e : EnumConstantsSaldoTIPOSALDO.values()) {
            if (e.value == value) {
                return e;
            }
        }
        return EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO;
    }

    private static EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento(int value) {
        for (EnumConstantsSaldoTIPOCARREGAMENTO e : EnumConstantsSaldoTIPOCARREGAMENTO.values()) {
            if (e.value == value) {
                return e;
            }
        }
        return EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO;
    }
}
