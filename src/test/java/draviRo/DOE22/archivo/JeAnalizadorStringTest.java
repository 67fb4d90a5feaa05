/*
 * Checks how JeAnalizadorString splits a line into fields. A separator added with true, such as
 * '=', becomes a field of its own, while one added with false, such as the space, is dropped, and
 * a run of spaces yields no empty field. A block is kept whole with its delimiters.
 */
package draviRo.DOE22.archivo;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class JeAnalizadorStringTest {

    @Test
    public void separaCamposYBloques() throws IOException {
        JeAnalizadorString analizador = new JeAnalizadorString();
        analizador.addSeparador(' ', false);
        analizador.addSeparador('=', true);
        analizador.addBloque('"', '"', false);
        analizador.addBloque('(', ')', true);
        // The ")" inside the quotes does not close the parenthesis block, because the quote block
        // is read first.
        analizador.analizar("NOMBRE=\"a b\"  (1, (2 3), \"x)\")");
        assertEquals(Arrays.asList("NOMBRE", "=", "\"a b\"", "(1, (2 3), \"x)\")"), analizador.getCampos());
        // Un bloque anidado a dos niveles no cierra antes de tiempo el exterior
        analizador.analizar("(1, (2, (3)), 4) x");
        assertEquals(Arrays.asList("(1, (2, (3)), 4)", "x"), analizador.getCampos());

        // Un bloque anidado sin cerrar
        assertThrows(IOException.class, () -> analizador.analizar("(1, (2 3"));
    }
}
