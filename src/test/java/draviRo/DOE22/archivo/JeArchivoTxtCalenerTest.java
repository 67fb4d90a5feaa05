/*
 * Reads a Calener text file into commands that carry keywords, and checks counts per type, lookup
 * by type and index or by name, and the values as each keyword form reads them.
 */
package draviRo.DOE22.archivo;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class JeArchivoTxtCalenerTest {

    @Test
    public void leeComandosYKeywords() throws IOException {
        JeArchivoTxtCalener txt = new JeArchivoTxtCalener();
        txt.cargar("INP/Ejemplo_Oficinas - usu.txt");
        assertEquals(3, txt.getNumCommand());
        assertEquals(2, txt.getNumCommand("SPACE"));
        // Index 1 is the second SPACE, and names are given here without the quotes an .inp file
        // uses.
        assertEquals("Espacio NORTE", txt.getCommand("SPACE", 1).getUname());
        assertNull(txt.getCommand("SPACE", "Espacio ESTE"));

        JeCommandTxtCalener datos = txt.getCommand("COMPLIANCE", "Datos generales");
        assertEquals(8, datos.getNKeywords());
        assertEquals("Directorio del proyecto", datos.getKeyword(0).getNombre());
        assertEquals("C:\\CALENER\\Proyectos\\Ejemplo_Oficinas", datos.getKeyword(0).getValor());
        assertEquals("Uso=Oficinas", datos.getKeyword("Condición").getValor());
        // Keywords are read in more than one form: Altura is parsed by JeKeywordTxtCalenerTipo2.
        assertTrue(datos.getKeyword("Altura") instanceof JeKeywordTxtCalenerTipo2);
        assertEquals("12.5", datos.getKeyword("Altura").getValor());
        // A value of a single space is kept as " " and not trimmed to empty.
        assertEquals(" ", datos.getKeyword("Superficie").getValor());
        assertEquals("1", txt.getCommand("SPACE", "Espacio SUR").getKeyword("Multiplicador").getValor());
    }
}
