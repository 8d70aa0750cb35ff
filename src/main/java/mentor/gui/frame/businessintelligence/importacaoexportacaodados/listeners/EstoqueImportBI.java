/*
 * Import listener for stock balance entries. beforeSave checks the type and then wires each
 * entry's object graph. onSave passes each entry to the balance-entry service bean fetched from
 * the application context. The wiring has to come first: every item and grid line gets its parent
 * link, company and movement date from its entry, overwriting what the file supplied.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;

/**
 * Stock balances read as balance entries (implantação de saldos), linked and saved as their
 * screen does.
 */
public class EstoqueImportBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        checarEntidade(objects, ImplantacaoSaldos.class);
        for (Object o : objects) {
            ImplantacaoSaldos vo = (ImplantacaoSaldos) o;
            if (vo.getEmpresa() == null) {
                vo.setEmpresa(empresa);
            }
            if (vo.getItemImplantaSaldo() != null) {
                for (ItemImplantaSaldo i : vo.getItemImplantaSaldo()) {
                    i.setImplantacaoSaldos(vo);
                    // A null grid list is replaced by an empty one, so the loop simply runs zero
                    // times. Each grid line takes the entry's entry/exit date as its movement date
                    // and the entry's company, which was filled in just above unless the company
                    // passed in was also null.
                    for (GradeItemImpSaldo g : i.getGradeItem() != null ? i.getGradeItem() : new ArrayList<GradeItemImpSaldo>()) {
                        g.setItemImplantaSaldo(i);
                        g.setDataMovimentacao(vo.getDataEntradaSaida());
                        g.setEmpresa(vo.getEmpresa());
                    }
                }
            }
        }
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            for (Object o : objects) {
                getBean(ServiceImplantacaoSaldosImpl.class).saveOrUpdate((ImplantacaoSaldos) o);
            }
        } catch (RuntimeException ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Estoque (Implantação de Saldos)";
    }
}
