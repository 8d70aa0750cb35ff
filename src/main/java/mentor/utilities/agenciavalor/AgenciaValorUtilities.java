package mentor.utilities.agenciavalor;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class AgenciaValorUtilities {

    /**
     * The value account with this identifier; a null identifier opens the finder (null when it is
     * closed with no choice).
     */
    public static ContaValores findContaValor(Long identificador) throws ExceptionService, ContaValorNotFoundException {
        ContaValores conta;
        if (identificador == null) {
            return (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());
        }
        conta = (ContaValores) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOContaValores(), identificador);
        if (conta == null) {
            throw new ContaValorNotFoundException("Conta Valor inexistente!");
        }
        return conta;
    }

    /**
     * The account's balance at the end of the day by the movements' issue dates: credits (debCred
     * 1) less debits.
     */
    public static SaldoContaValores findSaldoContaEmissao(Date data, ContaValores conta) {
        return findSaldoConta(data, conta, "dataLancamento");
    }

    /**
     * The account's balance at the end of the day by the movements' compensation dates; movements
     * not compensated yet are left out.
     */
    public static SaldoContaValores findSaldoContaCompensacao(Date data, ContaValores conta) {
        return findSaldoConta(data, conta, "dataCompensacao");
    }

    private static SaldoContaValores findSaldoConta(Date data, ContaValores conta, String campoData) {
        Number saldo = (Number) CoreBdUtil.getInstance().getSession().createQuery(
                "select sum(case when m.debCred = 1 then m.valor else -m.valor end) from MovimentoBancario m"
                + " where m.contaValor = :conta and m." + campoData + " <= :data")
                .setParameter("conta", conta)
                .setParameter("data", DateUtil.highDateTime(data))
                .uniqueResult();
        SaldoContaValores s = new SaldoContaValores();
        s.setDataSaldo(data);
        s.setValor(saldo == null ? 0.0 : saldo.doubleValue());
        s.setDescricao(conta.getDescricao());
        s.setNrConta(conta.getNrConta());
        return s;
    }
}
