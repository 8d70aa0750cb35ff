/*
 * Declares stock balance lookups at a date. One returns a list over ranges of products, grades,
 * companies and stock centres, optionally narrowed to a fabrication lot. The other returns the
 * basic balance of one product in one company. In both, enum constants pick the balance type, the
 * quantity type and how quantity and value are loaded, together with the centre's availability and
 * its own/third-party kind. The own/third-party kind is paired with a Pessoa argument.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

public interface ServiceSaldoEstoque {

    /**
     * The range parameters come in initial/final pairs for product, grade, company and centre. The
     * lot is a single value, not a range.
     */
    List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal, GradeCor gradeInicial,
            GradeCor gradeFinal, Date data, Empresa empresaInicial, Empresa empresaFinal, LoteFabricacao lote, CentroEstoque centroInicial,
            CentroEstoque centroFinal, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc,
            Pessoa pessoa, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento);

    /**
     * This returns one SaldoEstoqueGeralBasico instead of a list and takes no grade, lot or centre
     * arguments.
     */
    SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Empresa empresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc tipoPropTerc, Pessoa pessoa);
}
